/*
 * Maps one integer index to another; implementers define the mapping.
 */
package app.transform;

public interface IndexMapper {
    int map(int index);
}
