/*
 * Creates, stores and reloads a per-device identifier record (CUIDInfo). init looks first for an
 * encrypted copy in the app's files directory (the ".so" file), then for an encrypted copy on
 * external storage. Only when both fail does it build a new identifier from system properties,
 * hardware info, the package name, a random UUID, a random long and the current time. Records are
 * AES-encrypted with the Configure key and iv, Base64-encoded, and written on a background thread.
 * init must run first, because every path and cipher helper reads mConfigure, and CUID throws
 * until a record is set.
 */
package com.yh.deviceid

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appinject.IBaseAppInject
import com.yh.deviceid.id.NativeLib
import com.yh.deviceid.id.PhysicsInfo
import com.yh.deviceid.model.CUIDInfo
import com.yh.deviceid.murmur.Murmur3F
import com.yh.deviceid.utils.AESUtil
import com.yh.deviceid.utils.Base64
import java.io.CharArrayWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Random
import java.util.UUID

class DeviceIDManager : IDeviceHelper<IBaseAppInject>(), ILogger {


    companion object {
        /**
         * getAndroidId returns an empty string when the setting equals this value or is empty.
         */
        private const val INVALID_ANDROID_ID = "9774d56d682e549c"

        @JvmStatic
        private val mInstances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceIDManager()
        }

        @JvmStatic
        @Synchronized
        fun get() = mInstances
    }

    /**
     * Set only by init; every path, encrypt and decrypt helper throws RuntimeException while it is
     * still null.
     */
    private var mConfigure: Configure? = null
    /**
     * Written by init and tryReload and read later by write Runnables on other threads, so a
     * Runnable sees whatever record is current when it runs.
     */
    private var mCurrentCUID: CUIDInfo? = null

    override fun init(config: Configure) {
        Logs.logW("init CUID", get())
        this.mConfigure = config
        // The internal copy wins; external storage is consulted only when no internal record could
        // be read and parsed.
        var cuid: CUIDInfo? = getCUIDFromSo()
        Logs.logW("init: getCUIDFromSo $cuid", get())
        if (null == cuid) {
            val hasReadES = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            Logs.logW("init: hasReadES $hasReadES", get())
            if (hasReadES) {
                cuid = getCUID2FromExternal()
                Logs.logW("init: getCUID2FromExternal $cuid", get())
                if (cuid != null) {
                    this.mCurrentCUID = cuid
                    // The external file already holds this record, so justWriteSo=true copies it
                    // back only into the internal file.
                    startWriteJob(true)
                }
            }
        }
        if (cuid == null) {
            // A fresh record is built only when neither stored copy produced one.
            cuid = CUIDInfo()
            val deviceOnly = makeDeviceOnlyID()
            // The plain string becomes
            // "serial,encryptedPhysics,tags,type,user,package,uuid,randomLong,millis", so two
            // calls on one device give different strings.
            deviceOnly.append(",")
                    .append(AppBasicShare.getContext().packageName).append(",")
                    .append(UUID.randomUUID().toString()).append(",")
                    .append(Random().nextLong()).append(",")
                    .append(System.currentTimeMillis())
            // The plain bytes are reversed before encryption and the ciphertext is reversed again
            // before Base64, unlike makeDeviceOnlyID and encryptCUIDInfo, which do not reverse the
            // ciphertext.
            val encryptedId = AESUtil.encrypt(
                    config.iv, config.key, deviceOnly.toString().toByteArray().reversedArray())
            val realDeviceId = Base64.encode(encryptedId.reversedArray(), "utf-8")
            cuid.realDeviceId = realDeviceId
            val md5 = Murmur3F()
            md5.reset()
            md5.update(deviceOnly.toString().toByteArray())
            // deviceId is the Murmur3F hex digest of the same plain string, so it changes whenever
            // a new record is built.
            cuid.deviceId = md5.valueHexString
            // Assigned before startWriteJob because the Runnable reads mCurrentCUID when it runs,
            // not when it is created.
            this.mCurrentCUID = cuid
            startWriteJob()
        }
        // Also covers the internal-file case, where the loaded record was never stored in the
        // field above.
        this.mCurrentCUID = cuid
        Logs.logW("CUID available!", get())
    }

    /**
     * Builds the device-derived part of the identifier: the serial number and build properties in
     * plain text, and PhysicsInfo AES-encrypted from its reversed bytes and Base64-encoded.
     */
    private fun makeDeviceOnlyID(): StringBuilder {
        val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
        val deviceOnly = StringBuilder()
        deviceOnly.append(getSerialNo()).append(",")
        val encryptedId = AESUtil.encrypt(
                config.iv, config.key, PhysicsInfo.get().toByteArray().reversedArray())
        deviceOnly.append(Base64.encode(encryptedId, "utf-8")).append(",")
                .append(NativeLib.getSystemProperty("ro.build.tags")).append(",")
                .append(NativeLib.getSystemProperty("ro.build.type")).append(",")
                .append(NativeLib.getSystemProperty("ro.build.user"))
        Logs.logW("makeDeviceOnlyID: $deviceOnly", get())
        return deviceOnly
    }

    val deviceID get() = this.CUID.deviceId

    /**
     * Throws NullPointerException if read before init has stored a record.
     */
    val CUID get() = mCurrentCUID!!

    /**
     * Three outcomes. Permission granted but no readable external record: a full write recreates
     * the external file. External deviceId differs from the current one: the external record is
     * adopted and written only internally. Otherwise nothing happens.
     */
    @Synchronized
    fun tryReload() {
        val hasReadES = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        Logs.logW("tryReload: hasReadES $hasReadES", get())
        var extCuid: CUIDInfo? = null
        if (hasReadES) {
            extCuid = getCUID2FromExternal()
            Logs.logW("tryReload: getCUID2FromExternal $extCuid", get())
        }
        if (null == extCuid && hasReadES) {
            startWriteJob()
            return
        }
        if (null != extCuid) {
            if (mCurrentCUID?.deviceId != extCuid.deviceId) {
                Logs.logW("tryReload: reload", get())
                this.mCurrentCUID = extCuid
                startWriteJob(true)
            }
        }
    }

    @Synchronized
    fun startWriteJob(justWriteSo: Boolean = false) {
        Logs.logW("startWriteJob: $justWriteSo", get())
        Thread(getWriteRunnable(justWriteSo)).start()
    }

    /**
     * Serializes and encrypts the current record, gives up on a null or empty result, writes the
     * internal file first, then writes the external file only when justWriteSo is false and write
     * permission is held.
     */
    private fun getWriteRunnable(justWriteSo: Boolean) = Runnable {
        mCurrentCUID?.apply {
            val encrypt = encryptCUIDInfo(this.serialize())
            if (encrypt.isNullOrEmpty()) {
                return@Runnable
            }
            setSoDeviceId(encrypt)
            if (justWriteSo) {
                return@Runnable
            }
            val hasWriteES = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (hasWriteES) {
                setExternalDeviceId(encrypt)
            } else {
                Logs.logE("No Permissions write CUID file to external storage", null, get())
            }
        }
    }


    private fun setSoDeviceId(deviceId: String): Boolean {
        Logs.logW("setSoDeviceId", get())
        val file = getCuidSoFile()
        return writeDeviceId(deviceId, getCuidSoFileDir(), file)
    }

    private fun setExternalDeviceId(deviceId: String): Boolean {
        Logs.logW("setExternalDeviceId", get())
        val file = getCUID2File()
        return writeDeviceId(deviceId, getCUID2FileDir(), file)
    }

    /**
     * If a plain file sits where the directory should be, it is renamed to an unused random
     * "<name><int>.tmp" sibling and deleted, then the directory is created. If that fails, a tip
     * is shown and false is returned. The target is overwritten, not appended. It returns true
     * only after the write completes; any exception is printed and gives false.
     */
    private fun writeDeviceId(deviceId: String, dir: File, file: File): Boolean {
        try {
            if (dir.exists() && !dir.isDirectory) {
                val random = Random()
                val parentFile = dir.parentFile
                val dirName = dir.name
                var tmpFile: File
                do {
                    tmpFile = File(parentFile, dirName + random.nextInt() + ".tmp")
                } while (tmpFile.exists())

                dir.renameTo(tmpFile)
                // replace the plain file with a directory
                tmpFile.delete()
                if (!dir.mkdirs()) {
                    showTipMsg("无法创建设备标识密钥，请联系管理员")
                    return false
                }
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            with(FileWriter(file, false)) {
                write(deviceId)
                flush()
                close()
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Returns null for null or empty input or when encryption throws; no byte reversal is applied
     * here, and decryptCUIDInfo depends on that.
     */
    private fun encryptCUIDInfo(cuid: String?): String? {
        Logs.logW("encryptCUIDInfo: $cuid", get())
        var encodeToString: String? = null
        if (!cuid.isNullOrEmpty()) {
            try {
                val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
                encodeToString = Base64.encode(
                        AESUtil.encrypt(config.iv, config.key, cuid.toByteArray()), "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return encodeToString
    }

    /**
     * Undoes encryptCUIDInfo: Base64 decode, AES decrypt, then UTF-8. Any failure yields null,
     * which is then passed straight to CUIDInfo.parse.
     */
    private fun decryptCUIDInfo(data: String?): String? {
        Logs.logW("decryptCUIDInfo: $data", get())
        var decrypt: String? = null
        if (!data.isNullOrEmpty()) {
            try {
                val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
                decrypt = String(
                        AESUtil.decrypt(
                                config.iv,
                                config.key,
                                Base64.decode(data.toByteArray())),
                        Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return decrypt
    }

    private fun getCUIDFromSo(): CUIDInfo? {
        val file = getCuidSoFile()
        Logs.logD("getCUIDFromSo: $file", get())
        if (file.exists()) {
            return CUIDInfo.parse(
                    decryptCUIDInfo(getFileContent(file)))
        }
        return null
    }

    /**
     * With dirName "ids" and fileName "cuid" this resolves to filesDir/ids/cuid.so; the external
     * copy is <external>/ids/cuid, without ".so".
     */
    private fun getCuidSoFile(): File {
        val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
        return File(AppBasicShare.getContext().filesDir,
                config.dirName + File.separatorChar + config.fileName + ".so")
    }

    private fun getCuidSoFileDir(): File {
        val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
        return File(AppBasicShare.getContext().filesDir, config.dirName)
    }


    private fun getCUID2FromExternal(): CUIDInfo? {
        val file = getCUID2File()
        Logs.logD("getCuidFromExternal: $file", get())
        if (file.exists()) {
            val data = getFileContent(file)
            return CUIDInfo.parse(decryptCUIDInfo(data))
        }
        return null
    }

    private fun getCUID2File(): File {
        val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
        return File(Environment.getExternalStorageDirectory(),
                config.dirName + File.separatorChar + config.fileName)
    }

    private fun getCUID2FileDir(): File {
        val config = mConfigure ?: throw RuntimeException("configure can not be Null!")
        return File(Environment.getExternalStorageDirectory(), config.dirName)
    }

    /**
     * Reads 8 KiB chunks until read returns -1; an empty file yields "", any exception yields
     * null, and the reader is always closed in finally.
     */
    private fun getFileContent(file: File): String? {
        Logs.logD(
                "getFileContent: $file", get())
        var reader: FileReader? = null
        try {
            reader = FileReader(file)
            val buffer = CharArray(8 * 1024)
            val writer = CharArrayWriter()
            var len = reader.read(buffer)
            while (len > 0) {
                writer.write(buffer, 0, len)
                len = reader.read(buffer)
            }
            return writer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        return null
    }


    /**
     * Checks whether this process's pid and uid already hold the permission; it never prompts the
     * user.
     */
    private fun checkSelfPermission(permission: String) =
        AppBasicShare.getContext().checkPermission(permission, android.os.Process.myPid(),
            android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED

    private fun getAndroidId(): String {
        val id = Settings.Secure.getString(AppBasicShare.getContext().contentResolver, "android_id")
        return if (TextUtils.isEmpty(id) || TextUtils.equals(INVALID_ANDROID_ID, id)) {
            ""
        } else id
    }

    private fun getSerialNo(): String {
        // The serial number is read as a system property through NativeLib, not through a platform
        // API.
        return NativeLib.getSystemProperty("ro.serialno")
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }
}
