// Stand-in for the contrarywind WheelView's selection listener (com.contrarywind.listener).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
