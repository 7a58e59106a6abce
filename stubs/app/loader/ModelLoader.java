package app.loader;

/** Stand-in for Glide's ModelLoader under the app's name: turns a model into data a decoder reads. */
public interface ModelLoader {
}
