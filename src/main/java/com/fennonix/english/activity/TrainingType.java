/*
 * Tells TrainingFragmentBase.recordAnswer how to format a recorded verb.
 */
package com.fennonix.english.activity;

enum TrainingType{
    /**
     * Spelling records "base - past simple - participle"; definition records "base - definition".
     */
    SPELLING_TRAINING, DEFINITION_TRAINING;
}
