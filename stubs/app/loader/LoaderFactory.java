package app.loader;

/** Stand-in for Glide's ModelLoaderFactory under the app's name. */
public interface LoaderFactory {
    ModelLoader build(LoaderRegistry registry);
}
