/*
 * Shows a group chat screen. It reads the group id and name from the launching intent, puts the
 * name in an edge-to-edge toolbar with an up arrow, and adds a GroupChatFragment for that id.
 */
package io.cynolin.android.app.presentation.groupchat

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDschatBinding
import unnamed.InsetsListener

class GroupChatActivity : AppCompatActivity() {

    lateinit var binding: ActivityDschatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDschatBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsListener(10)
        )

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The group id may arrive either as a string or as an int extra
        val gid = intent.getStringExtra("gid") ?: intent.getIntExtra("gid", -1).toString()
        // A missing name leaves the toolbar title empty.
        val groupName = intent.getStringExtra("groupName").orEmpty()
        supportActionBar?.title = groupName

        // After recreation the fragment manager restores "chatFragment" itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // gid is "-1" when the intent has neither a string nor an int extra.
            val fragment = GroupChatFragment.newInstance(gid)
            supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment, "chatFragment")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled above arrives as android.R.id.home and simply closes this
            // activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
