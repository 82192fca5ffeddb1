package com.amap.api.navi.view;

/**
 * Stand-in for the AMap navigation SDK's MultiRouteBubble (the navigation view does not run here):
 * a type the route overlay names; no file reads a member of it.
 */
public class MultiRouteBubble {
}
