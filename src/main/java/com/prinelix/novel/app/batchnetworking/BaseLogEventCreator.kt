package com.prinelix.novel.app.batchnetworking

import app.batch.events.FlushPolicy
import com.google.gson.Gson
import org.json.JSONArray

/**
 * A group handler whose batches are built by createLogEventModel; a batch is kept as JSON.
 */
abstract class BaseLogEventCreator(name: String, path: String, policy: FlushPolicy?, max: Int) :
    GroupDataHandler(name, path, policy, max) {

    abstract fun createLogEventModel(items: ArrayList<*>?): LogEventModel?

    override fun buildLogEvents(list: ArrayList<*>?): LogEventModel = createLogEventModel(list)!!

    override fun encode(batch: Any): ByteArray = Gson().toJson(batch).toByteArray()

    override fun decode(bytes: ByteArray): Any = JSONArray(String(bytes))
}
