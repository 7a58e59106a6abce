package V6;

/** Stand-in for a library type under an invented name: one part of a C1.U_2. */
public class C_2 {
}
