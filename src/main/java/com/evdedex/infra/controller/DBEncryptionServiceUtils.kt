/*
 * Encrypts message rows in place before they reach the database. encrypt stamps the ContentValues
 * with the current app encryption version and replaces text and metadata with DBEncryptionHelper
 * ciphertext under that version. encryptTransactionData selects a command's ContentValues by its
 * numeric type and runs encrypt on them. A command whose type is not 0, 1 or 2, or whose class
 * does not match its type, passes through unchanged.
 */
package com.evdedex.infra.controller

import android.content.ContentValues
import com.evdedex.infra.database.transaction_helper.InsertOrUpdateSQLCommand
import com.evdedex.infra.database.transaction_helper.InsertSQLCommand
import com.evdedex.infra.database.transaction_helper.SQLiteCommand
import com.evdedex.infra.database.transaction_helper.UpdateSQLCommand

/**
 * Encrypts a message content values to ensure we don't have real text/metadata on the database
 */
fun encrypt(messageValues: ContentValues): ContentValues {
    val appEncVer = DBEncryptionService.getAppEncryptionVersion()
    // The ordinal is written even when neither text nor metadata is present. Reordering the
    // version enum would change the numbers it writes.
    messageValues.put("encryptVer", appEncVer.ordinal)
    val text = messageValues.getAsString("text")
    // getAsString gives null for a missing key, so absent text is left untouched.
    if (text != null) {
        messageValues.put("text", DBEncryptionHelper.encrypt(appEncVer, text))
    }
    val metadata = messageValues.getAsString("metadata")
    if (metadata != null) {
        messageValues.put("metadata", DBEncryptionHelper.encrypt(appEncVer, metadata))
    }
    // The same object is returned, already mutated.
    return messageValues
}

fun encryptTransactionData(command: SQLiteCommand) {
    // Type codes: 0 is insert, 1 is update and 2 is insert-or-update. For example, a type-1
    // command that is really an InsertSQLCommand fails the cast and nothing is encrypted.
    when (command.type) {
        // insert
        0 -> {
            (command as? InsertSQLCommand)?.let { insertSQLCommand ->
                insertSQLCommand.contentValues?.also { contentValues ->
                    encrypt(contentValues)
                }
            }
        }

        // update
        1 -> {
            (command as? UpdateSQLCommand)?.let { updateSQLCommand ->
                updateSQLCommand.contentValues?.also { contentValues ->
                    encrypt(contentValues)
                }
            }
        }
        // insert or update
        2 -> {
            (command as? InsertOrUpdateSQLCommand)?.also { insertOrUpdateSQLCommand ->
                insertOrUpdateSQLCommand.contentValuesForInsert?.also { contentValues ->
                    encrypt(contentValues)
                }
                // Insert and update values are encrypted independently, and a null side is
                // skipped.
                insertOrUpdateSQLCommand.contentValuesForUpdate?.also { contentValues ->
                    encrypt(contentValues)
                }
            }
        }
    }
}
