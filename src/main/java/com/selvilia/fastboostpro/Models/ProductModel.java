/*
 * Holds one package as four strings, keeping even quantity and price as text, e.g. product ID
 * likes_500, quantity 500, price 4.99 and type likes.
 */
package com.selvilia.fastboostpro.Models;

/**
 * One package of the backend's catalogue, e.g. 500 likes for 4.99.
 */
public class ProductModel {
    private String product_id;
    private String quantity;
    private String price;
    private String type;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
