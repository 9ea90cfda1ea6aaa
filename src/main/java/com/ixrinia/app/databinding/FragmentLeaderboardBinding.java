/*
 * Gives typed access to the views of the fragment_leaderboard layout, whose root is a
 * LinearLayout. inflate creates the tree and hands its root to bind, which finds six required
 * children by id and builds the binding only when all are present. Otherwise it throws, naming the
 * first id it could not find. The RecyclerView is only looked up here; no adapter or layout
 * manager is set on it.
 */
package com.ixrinia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrinia.app.R;

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLeaderboardIcon;

  @NonNull
  public final LinearLayout leaderboardHeader;

  @NonNull
  public final RecyclerView recyclerLeaderboard;

  @NonNull
  public final TextView tvLeaderboardDescription;

  @NonNull
  public final TextView tvLeaderboardHeading;

  @NonNull
  public final TextView tvLeaderboardSubHeading;

  /**
   * Called only from bind after all six lookups succeeded, so every field is non-null.
   */
  private FragmentLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLeaderboardIcon, @NonNull LinearLayout leaderboardHeader,
      @NonNull RecyclerView recyclerLeaderboard, @NonNull TextView tvLeaderboardDescription,
      @NonNull TextView tvLeaderboardHeading, @NonNull TextView tvLeaderboardSubHeading) {
    this.rootView = rootView;
    this.imageLeaderboardIcon = imageLeaderboardIcon;
    this.leaderboardHeader = leaderboardHeader;
    this.recyclerLeaderboard = recyclerLeaderboard;
    this.tvLeaderboardDescription = tvLeaderboardDescription;
    this.tvLeaderboardHeading = tvLeaderboardHeading;
    this.tvLeaderboardSubHeading = tvLeaderboardSubHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is given
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attach stays false so the inflater returns the
    // new root, not the parent, for bind to search.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id left at that lookup's id; only a full run of six
    // successes reaches the constructor.
    missingId: {
      id = R.id.imageLeaderboardIcon;
      ImageView imageLeaderboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLeaderboardIcon == null) {
        break missingId;
      }

      id = R.id.leaderboard_header;
      LinearLayout leaderboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardHeader == null) {
        break missingId;
      }

      id = R.id.recyclerLeaderboard;
      // The RecyclerView comes from AndroidX, and a view with this id but another class fails the
      // cast with ClassCastException.
      RecyclerView recyclerLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeaderboard == null) {
        break missingId;
      }

      id = R.id.tvLeaderboardDescription;
      TextView tvLeaderboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboardDescription == null) {
        break missingId;
      }

      id = R.id.tvLeaderboardHeading;
      TextView tvLeaderboardHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboardHeading == null) {
        break missingId;
      }

      id = R.id.tvLeaderboardSubHeading;
      TextView tvLeaderboardSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboardSubHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentLeaderboardBinding((LinearLayout) rootView, imageLeaderboardIcon,
          leaderboardHeader, recyclerLeaderboard, tvLeaderboardDescription, tvLeaderboardHeading,
          tvLeaderboardSubHeading);
    }
    // For example, if only tvLeaderboardHeading is absent, the first three lookups pass and id
    // holds R.id.tvLeaderboardHeading when this line resolves its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
