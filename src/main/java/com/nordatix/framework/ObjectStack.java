/*
 * Stack over a LinkedList whose head is the top: push adds at the head, and peek and pop read from
 * it. Both return null on an empty stack instead of throwing.
 */
package com.nordatix.framework;

import java.util.LinkedList;

public class ObjectStack{
    /**
     * Protected so that subclasses can search it from top to bottom by iterating.
     */
    protected LinkedList items = new LinkedList();

    /**
     * 堆栈是否为空
     * */
    public  boolean isEmpty() {
        return items.isEmpty();
    }
    
    /**
     * 获取栈顶元素
     * */
    public  Object peek() {
        return !isEmpty() ? items.getFirst() : null;
    }
    
    /**
     * 把栈顶元素弹出
     * */
    public  Object pop() {
        return !items.isEmpty() ? items.removeFirst() : null;
    }
    
    /**
     * 将item压入堆栈
     * */
    public  void push(Object item) {
        items.addFirst(item);
    }
    
    /**
     * 获取栈的大小
     * */
    public  int size(){
        return items.size();
    }
    
    /**
     * 堆栈内所有元素转化为String
     * */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // Lists items top first, each followed by a comma and a tab; pushing a and then b gives
        // "b,\ta,\t".
        for(Object item : items){
            sb.append(item);
            sb.append(",\t");
        }
        return sb.toString();
    }
    
    /**
     * 清空堆栈
     * */
    public void clear() {
        items.clear();
    }
}
