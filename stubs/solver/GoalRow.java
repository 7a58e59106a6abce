package solver;

/**
 * Stand-in for ConstraintLayout solver's goal row.
 */
public class GoalRow {
}
