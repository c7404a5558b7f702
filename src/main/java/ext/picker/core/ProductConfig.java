package ext.picker.core;

/**
 * The type of ShowProductionImageActivity's static productConfig field, which nothing sets or reads.
 */
public class ProductConfig {
}
