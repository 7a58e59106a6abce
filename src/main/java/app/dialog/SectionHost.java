/*
 * Owner of sections, which SectionSelectListener switches and BackKeyListener closes.
 */
package app.dialog;

public interface SectionHost {
    void close();
    void selectSection(int i);
}
