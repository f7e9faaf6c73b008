// Stands in for firebase-encoders' FieldDescriptor: a field's name.
package encoders;

public final class FieldName {
    public final String name;

    public FieldName(String name) {
        this.name = name;
    }
}
