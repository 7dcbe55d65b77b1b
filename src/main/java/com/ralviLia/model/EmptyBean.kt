/*
 * Declares a class with no properties or members, so it holds no state.
 */
package com.ralviLia.model

class EmptyBean {

}
