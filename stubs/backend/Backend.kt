// Stand-in for the app's backend: a small HTTP server on this machine that answers the addresses in
// ApiConfig from data.json in its folder, serves the images beside it and counts statistics posts.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class Backend(private val dir: File = File("stubs/backend")) {

    private val data = JsonParser.parseString(File(dir, "data.json").readText()).asJsonObject
    private val server = HttpServer.create()

    /** Statistics posts received, by "type/name". */
    val statistics = ConcurrentHashMap<String, Int>()

    /** Listens on 127.0.0.1 (port 0: a free one); returns the port. */
    fun start(port: Int): Int {
        server.bind(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return server.address.port
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val image = File(dir, path.removePrefix("/img/"))
        if (path.startsWith("/img/") && image.isFile) return send(exchange, 200, image.readBytes())
        val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        fun field(name: String) = request.get(name)?.asString ?: ""
        val reply = JsonObject()
        reply.addProperty("code", 200)
        when (path) {
            "/user/detail" -> {
                val user = data.getAsJsonObject("users").getAsJsonObject(field("token"))?.deepCopy()
                user?.addProperty("avatar", "http://" + exchange.requestHeaders.getFirst("Host") + user.get("avatar").asString)
                if (user == null) reply.addProperty("code", 401) else reply.add("data", user)
            }
            "/member/list" -> reply.add("data", data.get("member"))
            "/channel" -> reply.add("data", JsonObject().apply {
                add("examine", data.getAsJsonObject("examine").get(field("channel")) ?: JsonPrimitive(false))
            })
            "/statistics" -> reply.addProperty("count", statistics.merge(field("type") + "/" + field("name"), 1, Int::plus))
            else -> return send(exchange, 404, byteArrayOf())
        }
        send(exchange, 200, reply.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
