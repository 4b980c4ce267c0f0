package antistatic.spinnerwheel.a;

import android.database.DataSetObserver;

/**
 * Adapter interface for wheel
 */
public interface a {
	
	/** 
	 * Returns data item count 
	 * @return the count of items
	 */
    int a();
    
	/**
	 * Register an observer that is called on data changings
	 * @param observer the observer
	 */
	void a(DataSetObserver observer);
	
	/**
	 * Unregister an observer that is called on data changings
	 * @param observer the observer
	 */
	void b(DataSetObserver observer);
}
