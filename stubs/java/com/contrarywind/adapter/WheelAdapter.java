// Stand-in for the contrarywind WheelView's adapter (com.contrarywind.adapter), non-generic as the callers implement it.
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
