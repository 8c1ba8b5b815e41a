/*
 * Runs a step repeatedly while a condition picks the next parameter, stopping when the count runs
 * out or the condition returns null.
 */
package app.core;

import java.io.IOException;

public abstract class Iterations {
    public static Object iterate(int nIterations, Object parameter,
                                 IterationStep action, IterationCondition decision) throws IOException {

        // A count of zero or less still runs the step once, without consulting the condition.
        if (nIterations < 1) {
            //apply action once
            return action.apply(parameter);
        }

        Object result;
        do {
            result = action.apply(parameter);
            parameter = decision.next(parameter, result);

            if (parameter == null) {
                //we quit
                break;
            } else {
                nIterations--;
            }
        } while (nIterations >= 1);

        return result;
    }
}
