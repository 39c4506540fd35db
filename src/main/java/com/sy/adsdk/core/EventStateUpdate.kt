/*
 * Applies the outcome of uploading a batch of stored events. In delete mode it resets failCount,
 * deletes the batch's EventInfo rows, lowers dataSize by the deleted count and then asks the
 * tracker to check for more uploads. Otherwise it raises each event's retry count in memory and in
 * the table, then increments failCount. The holder's callback runs in both modes.
 */
package com.sy.adsdk.core

class EventStateUpdate(
    private val source: EventHolder,
    private val deleteMode: Boolean
) : () -> Unit {

    override fun invoke() {
        if (deleteMode) {
            source.tracker.failCount.set(0)
            val db = source.tracker.dbHelper
            val events = source.events
            val deleted = runCatching {
                // There is one placeholder per event, so three events give "id in (?,?,?)" bound
                // to their ids as strings. Any failure, or a null writeDb, counts as 0 deleted and
                // leaves dataSize unchanged.
                val selection = buildString {
                    append("id in (")
                    append(events.joinToString(",") { "?" })
                    append(")")
                }

                val args = events.map { it.id.toString() }.toTypedArray()
                val deleteCount: Int = db.writeDb?.delete("EventInfo", selection, args) ?: 0
                deleteCount
            }.getOrDefault(0)

            if (deleted > 0) {
                source.tracker.dataSize.addAndGet(-deleted.toLong())
            }
        } else {
            source.events.forEach { it.retry++ }
            val db = source.tracker.dbHelper
            val events = source.events

            runCatching {
                db.writeDb?.let { writableDb ->
                    val sql = "UPDATE EventInfo  SET retry = ? WHERE id = ?"
                    val statement = writableDb.compileStatement(sql)

                    // One transaction covers the whole batch; finally always closes the statement
                    // and ends the transaction, which rolls back unless every update ran.
                    writableDb.beginTransaction()
                    try {
                        for (event in events) {
                            statement.clearBindings()
                            statement.bindString(1, event.retry.toString())
                            statement.bindLong(2, event.id)
                            statement.executeUpdateDelete()
                        }
                        writableDb.setTransactionSuccessful()
                    } finally {
                        statement.close()
                        writableDb.endTransaction()
                    }
                }
            }

            source.tracker.failCount.addAndGet(1)
        }

        source.callback?.invoke()

        if (deleteMode) {
            source.tracker.apply {
                checkAndUpload("api_success", false)
            }

        }
    }
}
