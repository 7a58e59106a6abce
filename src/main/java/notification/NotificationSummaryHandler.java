/*
 * Summary-notification updates for dismissal, child removal and summary click, each taking a d_2.
 */
package notification;

import H7.d_2;

public interface NotificationSummaryHandler {
    Object updatePossibleDependentSummaryOnDismiss(int groupAlertBehavior, d_2 workSpec);

    Object updateSummaryNotificationAfterChildRemoved(String group, boolean dismissed, d_2 workSpec);

    Object clearNotificationOnSummaryClick(String group, d_2 workSpec);
}
