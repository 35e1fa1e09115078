/*
 * Holds an HTTP request's URL, method, headers, optional body and class-keyed tags. Cache-control
 * directives are parsed from the headers on first read and then reused. newBuilder copies the
 * fields back into a Builder so a modified request can be made, and toString renders the method,
 * URL, headers and tags.
 */
package app.request

import cache.CacheControlParser

class Request(
  val url: HttpUrl,
  val method: String,
  val headers: Headers,
  val body: RequestBody?,
  val tags: Map<Class<*>, Any>
) {

  private var lazyCacheControl: CacheControl? = null

  /**
   * The first read parses the headers and stores the result, so later reads return that stored
   * object without parsing again.
   */
  val cacheControl: CacheControl
    get() = lazyCacheControl ?: CacheControlParser.parse(headers).also { lazyCacheControl = it }

  fun newBuilder(): Builder = Builder(0).apply {
    url = this@Request.url
    method = this@Request.method
    body = this@Request.body
    // An empty tag map gets a fresh mutable map; a non-empty one is copied, so builder edits do
    // not touch this request's tags.
    tags = if (this@Request.tags.isEmpty()) {
      mutableMapOf()
    } else {
      this@Request.tags.toMutableMap()
    }
    headers = this@Request.headers.newBuilder()
  }

  override fun toString(): String = buildString {
    append("Request{method=")
    append(method)
    append(", url=")
    append(url)

    if (headers.size != 0) {
      append(", headers=[")
      // Headers print as name:value pairs joined by commas, e.g. "headers=[Accept:text/html,
      // Host:example.org]".
      headers.forEachIndexed { index, header ->
        if (index > 0) {
          append(", ")
        }
        append(header.first)
        append(':')
        append(header.second)
      }
      append(']')
    }

    if (tags.isNotEmpty()) {
      append(", tags=")
      append(tags)
    }

    append('}')
  }
}
