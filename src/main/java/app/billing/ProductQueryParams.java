/*
 * Immutable holder of one product type string, created through the nested Builder.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ProductQueryParams {
    public final String productType;

    /**
     * Copies the type at construction, so later setProductType calls on the same builder leave
     * this object unchanged.
     */
    public ProductQueryParams(Builder builder, PlaceholderImplements token) {
        this.productType = builder.productType;
    }

    @NonNull
    public static Builder newBuilder() {
        // The new Builder starts with a null type, so build fails until setProductType is called.
        return new Builder(null);
    }

    @NonNull
    public final String getProductType() {
        return productType;
    }

    public static class Builder {
        public String productType;

        public Builder() {
        }

        public Builder(PlaceholderImport token) {
        }

        @NonNull
        public Builder setProductType(@NonNull String str) {
            this.productType = str;
            return this;
        }

        @NonNull
        public ProductQueryParams build() {
            // Only null is refused; an empty type string builds without error.
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductQueryParams(this, null);
        }
    }
}
