// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public interface ObjectCreator<P,I> {
    P create(I a0);
}
