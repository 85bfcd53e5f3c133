package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Analytics v2 transaction and its items, built by their builders; amounts
 * are in micros.
 */
public final class Transaction {
    private final String id;
    private final long totalCostInMicros;
    private final String affiliation;
    private final long totalTaxInMicros;
    private final long shippingCostInMicros;
    private final List<Item> items = new ArrayList<Item>();

    private Transaction(Builder b) {
        id = b.id;
        totalCostInMicros = b.totalCostInMicros;
        affiliation = b.affiliation;
        totalTaxInMicros = b.totalTaxInMicros;
        shippingCostInMicros = b.shippingCostInMicros;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    @Override
    public String toString() {
        return id + " " + affiliation + " total=" + totalCostInMicros + " tax=" + totalTaxInMicros
                + " shipping=" + shippingCostInMicros + " items=" + items;
    }

    public static final class Builder {
        private final String id;
        private final long totalCostInMicros;
        private String affiliation;
        private long totalTaxInMicros;
        private long shippingCostInMicros;

        public Builder(String transactionId, long totalCostInMicros) {
            this.id = transactionId;
            this.totalCostInMicros = totalCostInMicros;
        }

        public Builder setAffiliation(String affiliation) {
            this.affiliation = affiliation;
            return this;
        }

        public Builder setTotalTaxInMicros(long tax) {
            this.totalTaxInMicros = tax;
            return this;
        }

        public Builder setShippingCostInMicros(long shipping) {
            this.shippingCostInMicros = shipping;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }

    public static final class Item {
        private final String sku;
        private final String name;
        private final long priceInMicros;
        private final long quantity;
        private final String category;

        private Item(Builder b) {
            sku = b.sku;
            name = b.name;
            priceInMicros = b.priceInMicros;
            quantity = b.quantity;
            category = b.category;
        }

        @Override
        public String toString() {
            return sku + " " + name + " " + priceInMicros + "x" + quantity + " " + category;
        }

        public static final class Builder {
            private final String sku;
            private final String name;
            private final long priceInMicros;
            private final long quantity;
            private String category;

            public Builder(String sku, String name, long priceInMicros, long quantity) {
                this.sku = sku;
                this.name = name;
                this.priceInMicros = priceInMicros;
                this.quantity = quantity;
            }

            public Builder setProductCategory(String category) {
                this.category = category;
                return this;
            }

            public Item build() {
                return new Item(this);
            }
        }
    }
}
