/*
 * Chained with* calls configure a client. initialize() then makes one blocking SNTP request over
 * UDP and stores the computed network time with the elapsedRealtime reading taken at the reply.
 * Both values live in the companion, so every instance and the static now() share them. now() adds
 * the uptime passed since that reply, so later changes to the wall clock do not affect it.
 * initialize() must succeed once before now() is called.
 */
package com.brivivel.tools.truetime

import android.content.Context
import android.os.SystemClock
import android.util.Log
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date

/**
 * Network time from an NTP server (SNTP, RFC 4330). initialize() asks the server once and keeps
 * the offset from the device's uptime clock; now() gives the network time after that.
 */
class TrueTimeClient private constructor() {

    private var context: Context? = null
    private var ntpHost = "pool.ntp.org"
    private var loggingEnabled = false

    fun withContext(context: Context): TrueTimeClient = apply { this.context = context.applicationContext }

    fun withNtpHost(host: String): TrueTimeClient = apply { ntpHost = host }

    fun withLoggingEnabled(enabled: Boolean): TrueTimeClient = apply { loggingEnabled = enabled }

    @Throws(IOException::class)
    fun initialize() {
        // Resolving the host is a blocking lookup, and it fails with an IOException subclass for
        // an unknown name.
        val address = InetAddress.getByName(ntpHost)
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val buffer = ByteArray(48)
            // LI 0, version 3, mode 3 (client)
            buffer[0] = 0x1b
            val requestTime = System.currentTimeMillis()
            // Uptime ticks measure the round trip, so a wall-clock change during the exchange does
            // not skew it.
            val requestTicks = SystemClock.elapsedRealtime()
            writeTimestamp(buffer, 40, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, address, NTP_PORT))
            val response = DatagramPacket(buffer, buffer.size)
            // Blocks for at most TIMEOUT_MS and throws SocketTimeoutException after that, leaving
            // the cached values unchanged. The reply overwrites the request bytes in the shared
            // buffer.
            socket.receive(response)
            val responseTicks = SystemClock.elapsedRealtime()
            val responseTime = requestTime + (responseTicks - requestTicks)
            // The server copies our transmit field (offset 40) into offset 24, so originate is
            // requestTime read back.
            val originate = readTimestamp(buffer, 24)
            val receive = readTimestamp(buffer, 32)
            val transmit = readTimestamp(buffer, 40)
            // Request 1000, response 1100, server receive 1550 and transmit 1560 give ((550) +
            // (460)) / 2 = 505, so cachedTime is 1605.
            val offset = ((receive - originate) + (transmit - responseTime)) / 2
            // Locks on the same object as now(), so it never sees a time paired with the wrong
            // tick.
            synchronized(TrueTimeClient) {
                cachedTime = responseTime + offset
                cachedTicks = responseTicks
            }
            if (loggingEnabled) {
                Log.i(TAG, "$ntpHost: offset $offset ms")
            }
        }
    }

    companion object {
        private const val TAG = "TrueTimeClient"
        private const val NTP_PORT = 123
        private const val TIMEOUT_MS = 5000
        /**
         * 70 years of 365 days plus 17 leap days come to 2208988800 seconds between the NTP and
         * Unix epochs.
         */
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        private var cachedTime = 0L
        private var cachedTicks = 0L

        @JvmStatic
        fun build(): TrueTimeClient = TrueTimeClient()

        /** The network time; throws IllegalStateException before initialize() has succeeded. */
        @JvmStatic
        fun now(): Date = synchronized(TrueTimeClient) {
            // A zero tick marks the state before any successful initialize().
            check(cachedTicks != 0L) { "TrueTimeClient is not initialized" }
            Date(cachedTime + (SystemClock.elapsedRealtime() - cachedTicks))
        }

        private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
            var seconds = 0L
            var fraction = 0L
            // Big-endian bytes, masked with 0xff so that negative bytes do not sign-extend. A
            // fraction of 0x80000000 adds 500 ms.
            for (i in 0..3) seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xff)
            for (i in 4..7) fraction = (fraction shl 8) or (buffer[offset + i].toLong() and 0xff)
            return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
        }

        private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
            val seconds = time / 1000 + OFFSET_1900_TO_1970
            // 1500 ms gives 1 second past the epoch shift and a fraction of 500 * 2^32 / 1000 =
            // 0x80000000.
            val fraction = (time % 1000) * 0x100000000L / 1000
            for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
