package com.zalroria.design

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the users table.
 */
@Entity(tableName = "users")
data class User(
    @PrimaryKey val uid: Int,
    val name: String?
)
