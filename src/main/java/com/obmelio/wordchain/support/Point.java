/*
 * Mutable pair of integer coordinates with public x and y fields.
 */
package com.obmelio.wordchain.support;

public class Point {
    public int x, y;
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
