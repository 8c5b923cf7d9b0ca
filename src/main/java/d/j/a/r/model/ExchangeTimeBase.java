package d.j.a.r.model;

/**
 * Base of the exchange parameters that carry a time.
 */
public class ExchangeTimeBase {
}
