// Stand-in for the app's backend: a small HTTP server on this machine that answers the addresses in
// ApiConfig from data.json in its folder, serves the images beside it and counts statistics posts.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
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

    /** Listens on 127.0.0.1 at the port (0: a free one) and returns the port. */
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
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val request = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val reply = JsonObject()
        reply.addProperty("code", 200)
        reply.addProperty("msg", "ok")
        when (path) {
            "/user/detail" -> {
                val user = data.getAsJsonObject("users").getAsJsonObject(request.get("token")?.asString ?: "")
                if (user == null) {
                    reply.addProperty("code", 401)
                    reply.addProperty("msg", "unknown token")
                } else {
                    val detail = user.deepCopy()
                    detail.addProperty("avatar", "http://" + exchange.requestHeaders.getFirst("Host") + user.get("avatar").asString)
                    reply.add("data", detail)
                }
            }
            "/member/list" -> reply.add("data", data.get("member"))
            "/channel" -> {
                val examine = data.getAsJsonObject("examine").get(request.get("channel")?.asString ?: "")
                reply.add("data", JsonObject().apply { addProperty("examine", examine?.asBoolean ?: false) })
            }
            "/statistics" -> {
                val count = statistics.merge(request.get("type").asString + "/" + request.get("name").asString, 1, Int::plus)
                reply.add("data", JsonObject().apply { addProperty("count", count) })
            }
            else -> return send(exchange, 404, "not found".toByteArray())
        }
        send(exchange, 200, reply.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
