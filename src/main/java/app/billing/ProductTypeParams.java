/*
 * Immutable holder of one product type string, created through the nested Builder.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ProductTypeParams {
    public final String productType;

    /**
     * Copies the type at construction, so later changes to the builder leave this object
     * unchanged.
     */
    public ProductTypeParams(Builder builder, PlaceholderInstanceof token) {
        this.productType = builder.productType;
    }

    @NonNull
    public static Builder newBuilder() {
        // The new Builder starts with a null type, so build throws until setProductType is called.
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

        public Builder(PlaceholderNative token) {
        }

        @NonNull
        public Builder setProductType(@NonNull String str) {
            this.productType = str;
            return this;
        }

        @NonNull
        public ProductTypeParams build() {
            // Only null is refused; an empty type string still builds.
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductTypeParams(this, null);
        }
    }
}
