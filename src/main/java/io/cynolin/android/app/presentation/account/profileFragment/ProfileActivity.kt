/*
 * Hosts the profile screen. It inflates the view binding, turns on edge-to-edge drawing before
 * setting the content view, and then attaches an InsetsListener built with 11 to the root view.
 */
package io.cynolin.android.app.presentation.account.profileFragment

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import io.cynolin.android.app.databinding.ActivityProfileBinding
import unnamed.InsetsListener

class ProfileActivity : AppCompatActivity() {

	companion object {
		const val DEFAULT_MODE = 0
	}

	private lateinit var binding : ActivityProfileBinding

	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityProfileBinding.inflate(layoutInflater)
		enableEdgeToEdge()
		setContentView(binding.root)

		ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(11))
	}
}
