package Q4;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;
import java.util.Arrays;

/**
 * Stand-in for Gson's JsonWriter under an invented name: the real writer, with its settings under
 * the invented names. E sets HTML-safe output and F the indent in spaces; y (lenient) and A
 * (serialize nulls) are kept as the caller sets them, since Gson applies its own while writing.
 */
public final class b_2 extends JsonWriter {
    public boolean y;
    public boolean A;

    public b_2(Writer out) {
        super(out);
    }

    public void E(boolean htmlSafe) {
        setHtmlSafe(htmlSafe);
    }

    public void F(int spaces) {
        char[] indent = new char[spaces];
        Arrays.fill(indent, ' ');
        setIndent(new String(indent));
    }
}
