// Stand-in for FirebaseUI's FirebaseRecyclerOptions (FirebaseUI needs the real Firebase, which can't
// be had): the query of the in-memory database whose children a FirebaseRecyclerAdapter shows, and
// the parser that turns each child into its model.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

public class FirebaseRecyclerOptions<T> {
    final Query query;
    final SnapshotParser<T> parser;

    private FirebaseRecyclerOptions(Query query, SnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public static class Builder<T> {
        private Query query;
        private SnapshotParser<T> parser;

        public Builder<T> setQuery(Query query, SnapshotParser<T> parser) {
            this.query = query;
            this.parser = parser;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            // Nothing checks that setQuery was called; FirebaseUI's build throws when no query was
            // set.
            return new FirebaseRecyclerOptions<>(query, parser);
        }
    }
}
