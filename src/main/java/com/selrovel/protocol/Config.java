/*
 * Holds process-wide settings as public static fields that other code reads directly. Only
 * sdkVersion is final; every other field can be reassigned at run time by any caller, and later
 * readers see the new value.
 */
package com.selrovel.protocol;

import com.selrovel.protocol.connection.Connection;
import com.selrovel.protocol.log.FileLogger;
import com.selrovel.protocol.version.VersionInfo;

public class Config {

    /**
     * Evaluated once during class initialization, so the value is fixed for the life of the class.
     */
    public static final String sdkVersion = VersionInfo.getVersion();

    /**
     * Durations are written as products so their factors show; for example, 5 * 60 * 1000L gives
     * 300000 and 120 * 1000L gives 120000. The long fields use the L suffix, while the int ones
     * stay int.
     */
    public static long idleTimeout = 5 * 60 * 1000L;
    public static long reconnectInterval = 120 * 1000L;
    public static long sendTimeout = 10 * 1000L;
    public static int connectTimeout = 20 * 1000;
    public static long heartbeatInterval = 120 * 1000L;
    public static long maxIdleTime = 5 * 60 * 1000L;
    public static long ackTimeout = 10 * 1000L;
    public static int requestTimeout = 10 * 60 * 1000;
    public static int socketTimeout = 10 * 1000;
    public static long backoffInterval = 5 * 1000L;
    public static int readTimeout = 20 * 1000;

    /**
     * Defaults to the BIO constant of Connection.IoMode.
     */
    public static Connection.IoMode ioMode = Connection.IoMode.BIO;
    public static boolean enableHeartbeat = true;
    public static boolean enableReconnect = true;

    public static FileLogger.Level FILE_LOG_LEVEL = FileLogger.Level.INFO;             // 配置日志输出级别
    public static boolean FILE_LOG_PRINT_TRACE = false;

    public static boolean enableCache = true;
    public static boolean enableDnsCache = true;

    /**
     * These string fields start empty rather than null, so they can be read and concatenated
     * before anything assigns them.
     */
    public static String userAgent = "";
    public static String _UID = "";
    public static String channel = "";
    public static String deviceTag = "";
    public static int maxPacketSize = 40000;
    public static int maxCacheSize = 100000;

    public static boolean enableLogging = true;
    public static int maxRetryCount = 2;
    /**
     * 5 * 1024 * 1024 gives 5242880.
     */
    public static int maxFileSize = 5 * 1024 * 1024;
}
