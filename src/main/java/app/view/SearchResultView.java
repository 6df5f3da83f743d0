package app.view;

import app.network.MessageView;

/**
 * Callbacks for search query, result count and chosen suggestion changes.
 */
public interface SearchResultView extends MessageView {
    void onQueryChanged(String query);

    void onResultCountChanged(int count);

    void onSuggestionPicked(String suggestion);
}
