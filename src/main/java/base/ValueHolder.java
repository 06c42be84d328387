/*
 * Abstract FlowStatus subclass that only forwards its constructor argument to FlowStatus.
 */
package base;

public abstract class ValueHolder extends FlowStatus {
    public ValueHolder(Object obj) {
        super(obj);
    }
}
