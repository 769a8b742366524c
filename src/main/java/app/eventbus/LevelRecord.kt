/*
 * Holds a level's id, name, optional description and index, all mutable.
 */
package app.eventbus

class LevelRecord(var levelId: Long, var levelName: String, var levelDesc: String?, var levelIndex: Int) {

}
