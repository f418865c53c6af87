package org.welmeno.inmotion.util;

/**
 * Growable array of GameItem that keeps insertion order. Duplicates and nulls are allowed despite
 * the name.
 */
public class ObjectSet {

    /**
     * The number of elements in the set.
     * 
     */
    private int elementCount;
    
	/**
	 * The number of elements active in the set.
	 */
	private int activeCount;

    /**
     * The elements of the set.
     * 
     */
    private GameItem[] elementData;

    /**
     * Default constructor. Creates a new set with a default capacity (10).
     * 
     */
    public ObjectSet() {
        this(10);
    }

    /**
     * Creates a new set with an initial capacity.
     * 
     */
    public ObjectSet(int initialCapacity) {
        super();
        elementData = new GameItem[initialCapacity];
        elementCount = 0;
    }

    /**
     * Add a new item to the end of the set.
     * 
     * @param object
     *            The item to add.
     * @return true if the set was changed, false otherwise.
     */
    public boolean add(GameItem object) {
        // Always returns true, because items are appended even if already present.
        add(elementCount, object);
        return true;
    }

    /**
     * Add a new item to this set at the specified index.
     * 
     */
    public void add(int index, GameItem object) {

        // index equal to elementCount appends; a negative index fails later at the array access.
        if (index > elementCount)
            throw new ArrayIndexOutOfBoundsException(
                    "ArrayList: index > elementCount");

        // Grows before shifting, so the shift by one always fits. Example: capacity 10 holding 10
        // items grows to 20.
        ensureCapacity(elementCount + 1);
        if (index < elementCount)
            System.arraycopy(elementData, index, elementData, index + 1,
                    elementCount - index);
        elementData[index] = object;
        elementCount++;
    }

    /**
     * Clear all contents from the set.
     * 
     */
    public void clear() {
        elementCount = 0;
        // A new array of the same capacity is made so old references are dropped.
        elementData = new GameItem[elementData.length];
    }

    /**
     * Does the set contain a given item?
     * 
     * @param object
     *            The item to check.
     * @return true if the item is in the list, false otherwise. Slow for large
     *         sets.
     */
    public boolean contains(GameItem object) {
        boolean found = false;
        int i = 0;
        while (i < elementCount) {
            if ((object == null ? elementData[i] == null : object
                    .equals(elementData[i]))) {
                found = true;
                break;
            } else
                i++;
        }
        return found;
    }

    /**
     * Ensure the set has at least a given capacity.
     * 
     */
    public void ensureCapacity(int minimumCapacity) {
        if (elementData.length >= minimumCapacity)
            return;
        // Capacity doubles, or takes minimumCapacity if that is larger. With capacity 0 after
        // trimToSize, doubling gives 0, so minimumCapacity is used.
        int newCap = 2 * elementData.length;
        if (newCap < minimumCapacity)
            newCap = minimumCapacity;
        GameItem[] newData = new GameItem[newCap];
        System.arraycopy(elementData, 0, newData, 0, elementCount);
        elementData = newData;
    }

    /**
     * Get the item at a given index.
     * 
     */
    public GameItem getByIndex(int index) {
    	
    	// An index at or past size gives null instead of throwing; a negative index still throws.
    	if(index < elementCount)
    		return elementData[index];
    	else
    		return null;
    }

    /**
     * Does the set have any items?
     * 
     * @return true if empty, false otherwise.
     */
    public boolean isEmpty() {
        return elementCount == 0;
    }

    /**
     * Removes the item at a given index.
     * 
     */
    public void remove(int index) {
        if (index == elementCount - 1)
            // Its a little more efficient for removing the last item
            elementData[index] = null;
        else {
            // Shifts the tail left by one. The freed last slot is nulled so the array keeps no
            // stale reference.
            System.arraycopy(elementData, index + 1, elementData, index,
                    elementCount - (index + 1));
            elementData[elementCount - 1] = null;
        }

        elementCount--;
    }

    /**
     * Change the item at the given index.
     * 
     * @return The previous item that was at that index.
     */
    public GameItem set(int index, GameItem object) {
        // No bounds check against size: slots between size and capacity can be written.
        GameItem previous = elementData[index];
        elementData[index] = object;

        return previous;
    }

    /**
     * The current size of the set.
     * 
     */
    public int size() {
        return elementCount;
    }

    /**
     * Trim the capacity of the set to its current size. Useful for space
     * optimization if the set is not going to grow once it becomes full.
     * 
     */
    public void trimToSize() {
        // Leaves the capacity equal to the size. A set trimmed while empty has capacity 0.
        GameItem[] newData = new GameItem[elementCount];
        System.arraycopy(elementData, 0, newData, 0, elementCount);
        elementData = newData;
    }


}
