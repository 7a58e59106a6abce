package a4;

/**
 * Stand-in for Firebase components' ComponentFactory under an invented name: builds a component
 * from the container.
 */
public interface e_2 {

    Object m(H4.w_2 container);
}
