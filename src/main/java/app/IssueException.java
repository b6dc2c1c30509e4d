package app;

/**
 * Thrown by Preconditions.throwIssue for a state that the program does not expect.
 */
public class IssueException extends RuntimeException {
}
