package antistatic.spinnerwheel.adapters;

import android.database.DataSetObserver;

/**
 * Adapter interface for wheel
 */
public interface WheelViewAdapter {
	
	/** 
	 * Returns data item count 
	 * @return the count of items
	 */
    int getItemsCount();
    
	/**
	 * Register an observer that is called on data changings
	 * @param observer the observer
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that is called on data changings
	 * @param observer the observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
