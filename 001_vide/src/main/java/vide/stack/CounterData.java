/*
 * Mutable counter starting at zero, paired with a fixed upper limit.
 */
package vide.stack;

public class CounterData {
	public int current = 0;
	public int limit;

	public CounterData(int limit) {
		super();
		this.limit = limit;
	}
	

}
