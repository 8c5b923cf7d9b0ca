package app.device.am.model;

/**
 * This class has no fields or methods and carries no data.
 */
public class AmSummary {

}
