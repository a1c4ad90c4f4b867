/*
 * Declares a single source that supplies a Budget on request.
 */
package budget;

public interface BudgetProvider {
    public Budget get();
}
