/*
 * An empty abstract base type with only a public no-argument constructor.
 */
package base;

public abstract class BaseUseCase {

    public BaseUseCase() {
    }
}
