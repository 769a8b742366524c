/*
 * Holds a label's name, description and count, each nullable and mutable.
 */
package app.eventbus

class LabelInfo(var name: String?, var description: String?, var count: Int?) {

}
