package com.ixrinia.app;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.databinding.NavHeaderMainBinding;
import com.ixrinia.app.ui.home.HomeFragment;
import com.ixrinia.app.ui.leaderboard.LeaderboardFragment;
import com.ixrinia.app.ui.profile.ProfileFragment;
import com.ixrinia.app.ui.referral_transactions.ReferralTransactionsFragment;
import com.ixrinia.app.ui.referrals.ReferralsFragment;
import com.ixrinia.app.utils.LoginManager;

/**
 * Hosts the five screens behind the navigation drawer, Home first, and the logout action.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        NavHeaderMainBinding header = NavHeaderMainBinding.bind(navigationView.getHeaderView(0));
        User user = new AppDatabaseHelper(this).getUser();
        if (user != null) {
            header.textView.setText(user.getName() + "\n" + user.getEmail());
        }

        navigationView.setNavigationItemSelectedListener(item -> {
            showFragment(fragmentFor(item.getItemId()));
            drawer.closeDrawer(GravityCompat.START);
            return true;
        });

        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.nav_home);
            showFragment(new HomeFragment());
            // Android 13 and later post no notifications until the user allows them
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.nav_profile) return new ProfileFragment();
        if (itemId == R.id.nav_referrals) return new ReferralsFragment();
        if (itemId == R.id.nav_referral_transactions) return new ReferralTransactionsFragment();
        if (itemId == R.id.nav_leaderboard) return new LeaderboardFragment();
        return new HomeFragment();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_bar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            new LoginManager(this).logout();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
