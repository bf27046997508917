/*
 * Looks up grid cells by Point; BoardGrid implements it for rendering.
 */
package com.obmelio.wordchain.view;

import com.obmelio.wordchain.support.Point;

public interface CellSource {

    public Cell cellAt(Point point);

}
