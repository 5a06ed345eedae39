/*
 * Picks count distinct Verb elements at random from a list, treating two entries with the same id
 * as one, and returns them in the order they were drawn.
 */
package com.fennonix.english.util;

import com.fennonix.english.model.Verb;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomSelector {
    public List pickRandom(List list, int count){
        List resultList = new ArrayList();
        boolean containsElement = false;
        Random random = new Random();

        // Draws indexes until count distinct ids are collected, so list must hold at least count
        // different ids, and an empty list makes nextInt throw.
        while (resultList.size() < count){
            int newRandom = random.nextInt(list.size());
            containsElement = false;

            for(int i = 0;
                i <resultList.size();
                i++)
            {
                if(((Verb)resultList.get(i)).getId() == ((Verb)list.get(newRandom)).getId())
                    containsElement = true;
            }

            if(!containsElement){
                resultList.add(list.get(newRandom));
            }
        }

        return resultList;
    }
}
