/*
 * Holds a row view for a RecyclerView adapter, adding no fields or binding logic of its own.
 */
package com.torbedor.read.kt.subscribe.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SubscribeViewHolder(view: View) : RecyclerView.ViewHolder(view)
